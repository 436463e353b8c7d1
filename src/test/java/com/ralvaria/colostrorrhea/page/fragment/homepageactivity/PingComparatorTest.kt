/*
 * Checks that PingComparator orders DetailData nodes by ping, lowest first, and puts null entries
 * after every real node; each test sorts a mutable list in place and compares the resulting pings.
 */
package com.ralvaria.colostrorrhea.page.fragment.homepageactivity

import com.ralvaria.colostrorrhea.page.fragment.bean.DetailData
import com.ralvaria.colostrorrhea.page.fragment.bean.NodeTitle
import org.junit.Assert.assertEquals
import org.junit.Test

class PingComparatorTest {
    /**
     * Builds a node whose name and title both carry the given name, with the given ping as the
     * last argument and every other field empty or zero.
     */
    private fun node(name: String, ping: Int) =
        DetailData("", name, 0, NodeTitle(name), emptyList(), "", 0, ping)

    @Test
    fun sortsByAscendingPing() {
        val nodes = mutableListOf(node("jp", 320), node("us", 150), node("de", 210), node("sg", 150))
        nodes.sortWith(PingComparator())
        assertEquals(listOf(150, 150, 210, 320), nodes.map { it.pingInt })
        // Both "us" and "sg" have ping 150, and sortWith on a MutableList is stable, so "us" stays
        // first because it came first in the input.
        assertEquals("us", nodes[0].likelyNameEn)
    }

    @Test
    fun entriesWithoutANodeSortLast() {
        val nodes = mutableListOf(null, node("jp", 320), null, node("us", 150))
        nodes.sortWith(PingComparator())
        assertEquals(listOf(150, 320, null, null), nodes.map { it?.pingInt })
    }
}
