package iapmodel

import util.StringDecoder

/** A product of the store, by its Play product id. */
class ProductItem(val productId: String) {

    companion object {
        /** The product the debug screen queries (a hidden string, "" in this build). */
        val DEFAULT_PRODUCT_ID: String = StringDecoder.decode("")
    }
}
