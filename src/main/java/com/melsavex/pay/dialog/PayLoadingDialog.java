package com.melsavex.pay.dialog;

/** 提交Loading */
public class PayLoadingDialog {
}
