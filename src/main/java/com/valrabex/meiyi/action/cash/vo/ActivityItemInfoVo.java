/*
 * Carries a list of activity item records. elementType reports the element class, and setDataList
 * stores whatever list it is given, so code that works only with BaseVo can fill this object
 * without naming its concrete type. Each record is a Parcelable. writeToParcel and the Parcel
 * constructor handle its twelve fields in one fixed order, so a record written to an Android
 * Parcel can be rebuilt on the other side.
 */
package com.valrabex.meiyi.action.cash.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.valrabex.mvp.model.BaseVo;

import java.util.List;

public class ActivityItemInfoVo extends BaseVo {
    /**
     * Null until setDataList or setActivityItemEntities is called; the getter returns the stored
     * list itself, not a copy.
     */
    private List<ActivityItemEntity> activityItemEntities;


    /**
     * Tells BaseVo-level code which class the elements passed to setDataList are expected to be.
     */
    @Override
    public Class<?> elementType() {
        return ActivityItemEntity.class;
    }

    /**
     * The cast is unchecked, so no element is inspected here. The list must already hold
     * ActivityItemEntity objects; a mismatch only shows up as a ClassCastException when an element
     * is later read as one.
     */
    @Override
    public void setDataList(List<?> dataSet) {
        this.activityItemEntities = (List<ActivityItemEntity>) dataSet;
    }

    public List<ActivityItemEntity> getActivityItemEntities() {
        return activityItemEntities;
    }

    public void setActivityItemEntities(List<ActivityItemEntity> activityItemEntities) {
        this.activityItemEntities = activityItemEntities;
    }

    /**
     * Every field starts at 0, 0f or null until a setter or the Parcel constructor fills it.
     */
    public static class ActivityItemEntity implements Parcelable {
        private int activitycode;
        private String discounttype;
        private float discountvalue;
        private int id;
        private String imgurl;
        private String itemcode;
        private String itemname;
        private String itemtype;
        private float price;
        private int salenum;
        private int stocknum;
        /**
         * totalStock is a String, while stocknum is an int; the two are stored and parcelled
         * independently.
         */
        private String totalStock;


        public int getActivitycode() {
            return activitycode;
        }

        public void setActivitycode(int activitycode) {
            this.activitycode = activitycode;
        }

        public String getDiscounttype() {
            return discounttype;
        }

        public void setDiscounttype(String discounttype) {
            this.discounttype = discounttype;
        }

        public float getDiscountvalue() {
            return discountvalue;
        }

        public void setDiscountvalue(float discountvalue) {
            this.discountvalue = discountvalue;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getImgurl() {
            return imgurl;
        }

        public void setImgurl(String imgurl) {
            this.imgurl = imgurl;
        }

        public String getItemcode() {
            return itemcode;
        }

        public void setItemcode(String itemcode) {
            this.itemcode = itemcode;
        }

        public String getItemname() {
            return itemname;
        }

        public void setItemname(String itemname) {
            this.itemname = itemname;
        }

        public String getItemtype() {
            return itemtype;
        }

        public void setItemtype(String itemtype) {
            this.itemtype = itemtype;
        }

        public float getPrice() {
            return price;
        }

        public void setPrice(float price) {
            this.price = price;
        }

        public int getSalenum() {
            return salenum;
        }

        public void setSalenum(int salenum) {
            this.salenum = salenum;
        }

        public int getStocknum() {
            return stocknum;
        }

        public void setStocknum(int stocknum) {
            this.stocknum = stocknum;
        }

        public String getTotalStock() {
            return totalStock;
        }

        public void setTotalStock(String totalStock) {
            this.totalStock = totalStock;
        }

        /**
         * Describe the kinds of special objects contained in this Parcelable
         * instance's marshaled representation. For example, if the object will
         * include a file descriptor in the output of {@link #writeToParcel(Parcel, int)},
         * the return value of this method must include the
         * {@link #CONTENTS_FILE_DESCRIPTOR} bit.
         *
         * @return a bitmask indicating the set of special object types marshalled
         * by this Parcelable object instance.
         */
        @Override
        public int describeContents() {
            // Zero fits here because writeToParcel writes only ints, floats and strings, and none
            // of them is a file descriptor.
            return 0;
        }

        /**
         * Flatten this object in to a Parcel.
         *
         * @param dest  The Parcel in which the object should be written.
         * @param flags Additional flags about how the object should be written.
         *              May be 0 or {@link #PARCELABLE_WRITE_RETURN_VALUE}.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // This write order must match the read order in the Parcel constructor exactly. For
            // example, swapping the id and discountvalue writes would make the reader take the
            // id's bits as a float. Null strings are allowed, because Parcel.writeString accepts
            // null and readString returns it.
            dest.writeInt(this.activitycode);
            dest.writeString(this.discounttype);
            dest.writeFloat(this.discountvalue);
            dest.writeInt(this.id);
            dest.writeString(this.imgurl);
            dest.writeString(this.itemcode);
            dest.writeString(this.itemname);
            dest.writeString(this.itemtype);
            dest.writeFloat(this.price);
            dest.writeInt(this.salenum);
            dest.writeInt(this.stocknum);
            dest.writeString(this.totalStock);
        }

        /**
         * Leaves every field at its default, so a record built this way parcels as zeros and nulls
         * until its setters run.
         */
        public ActivityItemEntity() {
        }

        /**
         * Reads the fields in the same order writeToParcel writes them. It is protected, so
         * outside code normally rebuilds records through CREATOR.
         */
        protected ActivityItemEntity(Parcel in) {
            this.activitycode = in.readInt();
            this.discounttype = in.readString();
            this.discountvalue = in.readFloat();
            this.id = in.readInt();
            this.imgurl = in.readString();
            this.itemcode = in.readString();
            this.itemname = in.readString();
            this.itemtype = in.readString();
            this.price = in.readFloat();
            this.salenum = in.readInt();
            this.stocknum = in.readInt();
            this.totalStock = in.readString();
        }

        /**
         * Android locates this public static final CREATOR field by name when unparcelling;
         * renaming it or making it non-static breaks reading from a Parcel.
         */
        public static final Parcelable.Creator<ActivityItemEntity> CREATOR = new Parcelable.Creator<ActivityItemEntity>() {
            @Override
            public ActivityItemEntity createFromParcel(Parcel source) {
                return new ActivityItemEntity(source);
            }

            @Override
            public ActivityItemEntity[] newArray(int size) {
                // Returns an array of the requested size whose slots are all null.
                return new ActivityItemEntity[size];
            }
        };
    }



}
