package com.soltetia.cartoon.common.ext

import androidx.lifecycle.ViewModel
import java.lang.reflect.ParameterizedType

/**
 * The ViewModel class a screen declares as a type argument of its generic base class, e.g.
 * FooViewModel for `class FooDialog : BaseDialogFragment<FooViewModel, FooBinding>()`. Searches
 * up the class chain; throws if no ViewModel type argument is found.
 */
fun getViewModelClass(obj: Any): Class<*> {
    var clazz: Class<*>? = obj.javaClass
    while (clazz != null) {
        val type = clazz.genericSuperclass
        if (type is ParameterizedType) {
            for (argument in type.actualTypeArguments) {
                if (argument is Class<*> && ViewModel::class.java.isAssignableFrom(argument)) {
                    return argument
                }
            }
        }
        clazz = clazz.superclass
    }
    throw IllegalArgumentException("no ViewModel type argument on ${obj.javaClass.name}")
}

/** getViewModelClass, typed as the caller's ViewModel class. */
@Suppress("UNCHECKED_CAST")
fun <VM> getVmClass(obj: Any): VM {
    return getViewModelClass(obj) as VM
}
