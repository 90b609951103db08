package com.soltetia.cartoon.bean;

public enum ReadLocationType {
    TOP, NORMAL, LEFT, RIGHT
}
