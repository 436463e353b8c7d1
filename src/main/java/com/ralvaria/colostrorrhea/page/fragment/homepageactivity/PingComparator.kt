package com.ralvaria.colostrorrhea.page.fragment.homepageactivity

import com.ralvaria.colostrorrhea.page.fragment.bean.DetailData
import java.util.Comparator

class PingComparator : Comparator<DetailData?> {
    override fun compare(o1: DetailData?, o2: DetailData?): Int {
        // A null item or a null pingInt throws a NullPointerException instead of being ordered.
        if (o1?.pingInt!! < o2?.pingInt!!) {
            return -1
        } else if (o1!!.pingInt!! > o2!!.pingInt!!) {
            return 1
        }
        return 0
    }
}
