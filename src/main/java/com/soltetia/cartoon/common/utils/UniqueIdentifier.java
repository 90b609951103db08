/*
 * Reads the device-unique ID that MediaDrm exposes for a fixed scheme UUID and renders it as text.
 * Any failure or an empty ID gives "", and the MediaDrm instance is released in every case.
 */
package com.soltetia.cartoon.common.utils;

import android.media.MediaDrm;
import android.os.Build;

import java.util.UUID;

public class UniqueIdentifier {

    public static String getDeviceUniqueId() {
        String errorValue = "";
        MediaDrm mediaDrm = null;
        try {
            // The scheme UUID is built from two constant longs and passed unchanged to MediaDrm.
            UUID uuid = new UUID(-1301668207276963122L, -6645017420763422227L);
            mediaDrm = new MediaDrm(uuid);
            byte[] id = mediaDrm.getPropertyByteArray(MediaDrm.PROPERTY_DEVICE_UNIQUE_ID);
            if (id.length > 0) {
                int len = id.length - 1;
                StringBuilder stringBuilder = new StringBuilder();
                // Each byte is appended as a signed decimal with commas between bytes, so bytes
                // {1, -2, 3} give "1,-2,3".
                for (int i = 0; i < id.length; i++) {
                    stringBuilder.append(id[i]);
                    if (i != len) {
                        stringBuilder.append(",");
                    }
                }
                return stringBuilder.toString();
            } else {
                return errorValue;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return errorValue;
        } finally {
            // Both branches release the MediaDrm the same way; the null check covers a constructor
            // that threw before assignment.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                if (mediaDrm != null) {
                    mediaDrm.release();
                }
            } else {
                if (mediaDrm != null) {
                    mediaDrm.release();
                }
            }
        }

    }

}
