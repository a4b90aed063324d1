/*
 * Sorts RegisterExtInfo items in ascending order of their order value, using compareValues.
 */
package vng.com.sdk.internal

import vng.com.sdk.internal.core.data.models.RegisterExtInfo

internal class RegisterExtInfoComparator : Comparator<RegisterExtInfo> {
    override fun compare(a: RegisterExtInfo, b: RegisterExtInfo): Int {
        return compareValues(a.order, b.order)
    }
}
