/*
 * Bundles a chart trace, made of a resample type, a list of property descriptors and a list of
 * data points, as a Parcelable. writeToParcel writes the resample type, then the properties block,
 * then the data points block, each list as a size followed by its items. The private Parcel
 * constructor reads them back in exactly that order, so changing only one side misaligns every
 * later read. Items go through writeValue, which for Parcelable entries such as PropertyDescriptor
 * and ActivityDataPoint calls their own writeToParcel and later rebuilds them through their
 * CREATOR.
 */
package com.solnotor.mywellness.model.youractivity.charts;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class ActivityTrace implements Parcelable {
   protected List<ActivityDataPoint> dataPoints;
   protected ResampleType resampleType;
   protected List<PropertyDescriptor> properties;

   public List<PropertyDescriptor> getProperties() {
      return this.properties;
   }

   public List<ActivityDataPoint> getDataPoints() {
      return this.dataPoints;
   }

   public ResampleType getResampleType() {
      return this.resampleType;
   }

   public ActivityTrace setProperties(List<PropertyDescriptor> properties) {
      this.properties = properties;
      return this;
   }

   public int describeContents() {
      return 0;
   }

   public ActivityTrace setDataPoints(List<ActivityDataPoint> dataPoints) {
      this.dataPoints = dataPoints;
      return this;
   }

   public ActivityTrace setResampleType(ResampleType resampleType) {
      this.resampleType = resampleType;
      return this;
   }

   public void writeToParcel(Parcel parcel, int flags) {
      parcel.writeValue(this.resampleType);
      // A size of -1 marks a null list
      if(this.properties != null) {
         parcel.writeInt(this.properties.size());
         Iterator propertyIterator = this.properties.iterator();

         Object property;
         while(propertyIterator.hasNext()) {
            property = propertyIterator.next();
            parcel.writeValue(property);
         }
      } else {
         parcel.writeInt(-1);
      }

      // Uses the same -1 rule as the properties block. Both sizes are always written, so the
      // reader can tell a null list from an empty one.
      if(this.dataPoints != null) {
         parcel.writeInt(this.dataPoints.size());
         Iterator dataPointIterator = this.dataPoints.iterator();

         while(dataPointIterator.hasNext()) {
            Object dataPoint = dataPointIterator.next();
            parcel.writeValue(dataPoint);
         }
      } else {
         parcel.writeInt(-1);
      }

   }

   private ActivityTrace(Parcel parcel) {
      // readValue uses each class loader passed here to resolve the class names stored in the
      // Parcel, so each loader must be able to load its item type.
      this.resampleType = (ResampleType)parcel.readValue(ResampleType.class.getClassLoader());
      int count = parcel.readInt();
      int index;
      if(count >= 0) {
         this.properties = new LinkedList();

         for(index = 0; index < count; ++index) {
            PropertyDescriptor property = (PropertyDescriptor)parcel.readValue(PropertyDescriptor.class.getClassLoader());
            this.properties.add(property);
         }
      }

      // count is reused for the second block. A -1 here leaves dataPoints null even when
      // properties was filled, and both lists come back as LinkedLists.
      count = parcel.readInt();
      if(count >= 0) {
         this.dataPoints = new LinkedList();

         for(index = 0; index < count; ++index) {
            ActivityDataPoint dataPoint = (ActivityDataPoint)parcel.readValue(ActivityDataPoint.class.getClassLoader());
            this.dataPoints.add(dataPoint);
         }
      }

   }

   public ActivityTrace() {
   }

   public static final Creator<ActivityTrace> CREATOR = new Creator() {
      public ActivityTrace createFromParcel(Parcel parcel) {
         return new ActivityTrace(parcel);
      }

      public ActivityTrace[] newArray(int size) {
         return new ActivityTrace[size];
      }
   };
}
