/*
 * Holds one chart sample, a single Double plus an optional list of Doubles, and makes it a
 * Parcelable so it can be passed through a Parcel. writeToParcel and the private Parcel
 * constructor must handle the fields in the same order: value first, then a size, then each list
 * item. CREATOR sends unparcelling to that constructor.
 */
package com.solnotor.mywellness.model.youractivity.charts;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class ActivityDataPoint implements Parcelable {
   protected List<Double> values;
   protected Double value;

   public List<Double> getValues() {
      return this.values;
   }

   public Double getValue() {
      return this.value;
   }

   public ActivityDataPoint setValues(List<Double> values) {
      this.values = values;
      return this;
   }

   public ActivityDataPoint setValue(Double value) {
      this.value = value;
      return this;
   }

   public int describeContents() {
      return 0;
   }

   /**
    * A null value survives the round trip, because writeValue records a null marker that readValue
    * turns back into null.
    */
   public void writeToParcel(Parcel parcel, int flags) {
      parcel.writeValue(this.value);
      // A size of -1 marks a null list
      if(this.values != null) {
         parcel.writeInt(this.values.size());
         Iterator iterator = this.values.iterator();

         while(iterator.hasNext()) {
            Object item = iterator.next();
            parcel.writeValue(item);
         }
      } else {
         parcel.writeInt(-1);
      }

   }

   private ActivityDataPoint(Parcel parcel) {
      this.value = (Double)parcel.readValue(Double.class.getClassLoader());
      int count = parcel.readInt();
      // A stored -1 leaves values null, while a stored 0 gives an empty list, so null and empty
      // stay distinct. The rebuilt list is always a LinkedList, whatever list type was written.
      if(count >= 0) {
         this.values = new LinkedList();

         for(int index = 0; index < count; ++index) {
            Double item = (Double)parcel.readValue(Double.class.getClassLoader());
            this.values.add(item);
         }
      }

   }

   public ActivityDataPoint() {
   }

   public static final Creator<ActivityDataPoint> CREATOR = new Creator() {
      public ActivityDataPoint createFromParcel(Parcel parcel) {
         return new ActivityDataPoint(parcel);
      }

      public ActivityDataPoint[] newArray(int size) {
         return new ActivityDataPoint[size];
      }
   };
}
