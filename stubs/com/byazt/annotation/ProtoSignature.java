// Stand-in for the CSJ ad SDK's proto bridge (com.byazt.annotation), which no registry serves: marks a bridge adapter with its proto signature.
package com.byazt.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface ProtoSignature {
    int[] value();
}
