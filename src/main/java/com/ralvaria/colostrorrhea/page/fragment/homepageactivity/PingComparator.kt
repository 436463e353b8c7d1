package com.ralvaria.colostrorrhea.page.fragment.homepageactivity

import com.ralvaria.colostrorrhea.page.fragment.bean.DetailData
import java.util.Comparator

class PingComparator : Comparator<DetailData?> {
    override fun compare(o1: DetailData?, o2: DetailData?): Int {
        // A null item has no ping and sorts after every measured one.
        if ((o1?.pingInt ?: Int.MAX_VALUE) < (o2?.pingInt ?: Int.MAX_VALUE)) {
            return -1
        } else if ((o1?.pingInt ?: Int.MAX_VALUE) > (o2?.pingInt ?: Int.MAX_VALUE)) {
            return 1
        }
        return 0
    }
}
