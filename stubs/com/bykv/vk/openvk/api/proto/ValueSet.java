// Stand-in for the CSJ ad SDK's proto bridge (com.bykv.vk.openvk.api.proto), which no registry serves: typed view of an event's values.
package com.bykv.vk.openvk.api.proto;

public interface ValueSet {
    int intValue(int key);

    float floatValue(int key);

    boolean booleanValue(int key);

    String stringValue(int key);

    <T> T objectValue(int key, Class<T> type);
}
