/*
 * Error handler for the server-config request; it only prints the stack trace.
 */
package com.ralvaria.colostrorrhea

object ErrorConsumer : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        it.printStackTrace()
    }
}
