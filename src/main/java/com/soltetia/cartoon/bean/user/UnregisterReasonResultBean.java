package com.soltetia.cartoon.bean.user;

import java.io.Serializable;

public class UnregisterReasonResultBean implements Serializable {
}
