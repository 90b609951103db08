/*
 * Mutable holder pairing an integer reason category with optional description text.
 */
package com.soltetia.cartoon.bean.user

data class UnregisterReasonBean(
        var reasonCategory: Int = 0,
        var reasonDescription: String? = null
)
