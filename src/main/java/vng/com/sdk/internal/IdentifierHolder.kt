/*
 * Holds mutable identifiers; session and trace ids start as fresh random UUIDs.
 */
package vng.com.sdk.internal

import java.util.UUID

class IdentifierHolder {
    var token = ""
    var userId = ""
    var sessionId=UUID.randomUUID().toString()
    var traceId = UUID.randomUUID().toString()
}
