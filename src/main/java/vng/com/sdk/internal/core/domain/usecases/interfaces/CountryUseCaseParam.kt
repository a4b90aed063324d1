/*
 * Holds game info and an init flag for a CountryRequest use case, and can be written to an Android
 * Parcel and rebuilt from one.
 */
package vng.com.sdk.internal.core.domain.usecases.interfaces

import android.os.Parcel
import android.os.Parcelable

import vng.com.sdk.internal.core.data.models.GameInfo
import vng.com.sdk.internal.core.domain.requests.CountryRequest
import vng.com.sdk.internal.core.domain.requests.UseCaseParam

data class CountryUseCaseParam(
    val gameInfo: GameInfo,
    val isInit: Boolean = false,
) : UseCaseParam<CountryRequest>(), Parcelable {

    /**
     * Writes game info first and then isInit as 1 or 0, so createFromParcel must read them in this
     * same order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        gameInfo.writeToParcel(parcel, flags)
        parcel.writeInt(if (isInit) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CountryUseCaseParam> {
        override fun createFromParcel(parcel: Parcel): CountryUseCaseParam {
            // Reads game info, then treats any nonzero int as true, so a written 1 gives isInit
            // true.
            return CountryUseCaseParam(GameInfo.CREATOR.createFromParcel(parcel), parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<CountryUseCaseParam?> {
            return arrayOfNulls(size)
        }
    }
}
