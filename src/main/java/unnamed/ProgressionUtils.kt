/*
 * Computes the last element an Int progression reaches, using a non-negative modulo.
 */
package unnamed

public fun distanceMod(value: Int, other: Int, step: Int): Int = 
    positiveMod(positiveMod(value, step) - positiveMod(other, step), step)
    

public fun getProgressionLastElement(start: Int, end: Int, step: Int): Int = 
    when {
    	step > 0 ->
        	if (start >= end) end else 
            	end - distanceMod(end, start, step)
        step < 0 ->
        	if (start <= end) end else
            	end + distanceMod(start, end, -step)
        else ->
        	throw IllegalArgumentException("Step is zero.")
  }
  
public fun positiveMod(value: Int, divisor: Int): Int {
    val r = value % divisor
    return if (r < 0) r + divisor else r
}
