/*
 * Plain descriptor holding a count and an index, with no behavior.
 */
package com.soltetia.cartoon.common.view.read;

import com.soltetia.cartoon.base.BaseDescriptor;

public class ReadBottomViewDescriptor implements BaseDescriptor {
    public int count;
    public int index;
}
