package com.seldenix.ssp.ad.bean;

import java.io.Serializable;

public class RewardInfo implements Serializable {
}
