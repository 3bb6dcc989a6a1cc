// Stands in for the BiBi pen SDK's paper table com.dalrilor.bpen.model.Biji (not on Maven Central): the
// width and height of a paper type, from the same table the app's BiBi controller reads (BijiListType).
package com.dalrilor.bpen.model;

import com.dalrilor.bpen.common.BijiListType;

public final class Biji {
    private Biji() {
    }

    public static float[] getPage(int paperType) {
        return BijiListType.__paper_size[paperType];
    }
}
