/*
 * writeToParcel flattens the path list and the name into a Parcel, and CREATOR rebuilds them
 * through the Parcel constructor.
 */
package com.soltetia.cartoon.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/** One gallery folder: its name and the full paths of its pictures; handed between screens as a Parcelable. */
public class FileTraversalBean implements Parcelable {
    /**
     * Starts as an empty list, but the Parcel constructor replaces it with whatever
     * createStringArrayList returns.
     */
    public List<String> filecontent = new ArrayList<String>();
    public String filename;

    public FileTraversalBean() {
    }

    protected FileTraversalBean(Parcel in) {
        // Reads must follow the write order in writeToParcel, list first and then name. Changing
        // the order on only one side would misread the parcel.
        filecontent = in.createStringArrayList();
        filename = in.readString();
    }

    public static final Creator<FileTraversalBean> CREATOR = new Creator<FileTraversalBean>() {
        @Override
        public FileTraversalBean createFromParcel(Parcel in) {
            return new FileTraversalBean(in);
        }

        @Override
        public FileTraversalBean[] newArray(int size) {
            return new FileTraversalBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringList(filecontent);
        dest.writeString(filename);
    }
}
