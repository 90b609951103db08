/*
 * Carries an inflated custom ad view with its click views, media view and optional close button.
 */
package com.zenvenia.amad

import android.view.View

import com.aggmoread.sdk.client.AMAdMediaView

import java.util.ArrayList

data class NativeViewGroup(val view: View, val clickViews: ArrayList<View>?, val mediaView: AMAdMediaView, val closeView: View?)
