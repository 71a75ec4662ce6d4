/*
 * Names one physical property and its measurement unit for a chart trace and carries them through
 * a Parcel. writeToParcel writes propertyType and then unitType, and the private constructor reads
 * them in that same order. Either field may be null, since writeValue and readValue carry null
 * through.
 */
package com.solnotor.mywellness.model.youractivity.charts;

import android.os.Parcel;
import android.os.Parcelable;

import com.solnotor.mywellness.sdk.android.apis.client.workout.model.common.MeasurementUnitTypes;
import com.solnotor.mywellness.sdk.android.apis.client.workout.model.common.PhysicalPropertyTypes;

public class PropertyDescriptor implements Parcelable {
   protected PhysicalPropertyTypes propertyType;
   protected MeasurementUnitTypes unitType;

   public PhysicalPropertyTypes getPropertyType() {
      return this.propertyType;
   }

   public PropertyDescriptor setPropertyType(PhysicalPropertyTypes propertyType) {
      this.propertyType = propertyType;
      return this;
   }

   public PropertyDescriptor setUnitType(MeasurementUnitTypes unitType) {
      this.unitType = unitType;
      return this;
   }

   public int describeContents() {
      return 0;
   }

   public void writeToParcel(Parcel parcel, int flags) {
      parcel.writeValue(this.propertyType);
      parcel.writeValue(this.unitType);
   }

   private PropertyDescriptor(Parcel parcel) {
      this.propertyType = (PhysicalPropertyTypes)parcel.readValue(PhysicalPropertyTypes.class.getClassLoader());
      this.unitType = (MeasurementUnitTypes)parcel.readValue(MeasurementUnitTypes.class.getClassLoader());
   }

   public PropertyDescriptor() {
   }

   /**
    * Android finds this static field by name to unparcel instances. createFromParcel delegates to
    * the private constructor, and newArray only allocates an empty array of the requested size.
    */
   public static final Creator<PropertyDescriptor> CREATOR = new Creator() {
      public PropertyDescriptor createFromParcel(Parcel parcel) {
         return new PropertyDescriptor(parcel);
      }

      public PropertyDescriptor[] newArray(int size) {
         return new PropertyDescriptor[size];
      }
   };
}
