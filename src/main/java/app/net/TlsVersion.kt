/*
 * Lists the TLS protocol versions from 1.0 to 1.3, declared in ascending order.
 */
package app.net

enum class TlsVersion {
    TLS_1_0,
    TLS_1_1,
    TLS_1_2,
    TLS_1_3,
}
