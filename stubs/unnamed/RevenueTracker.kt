// Stand-in for a revenue tracking SDK (not served): records the revenue it is given.
package unnamed

import android.content.Context
import java.math.BigDecimal
import java.util.Currency

class RevenueTracker private constructor() {
    val tracked: MutableList<Pair<BigDecimal, Currency>> = ArrayList()

    fun trackRevenue(amount: BigDecimal, currency: Currency) {
        tracked.add(amount to currency)
    }

    companion object {
        private val tracker = RevenueTracker()

        @JvmStatic
        fun getInstance(context: Context): RevenueTracker = tracker
    }
}
