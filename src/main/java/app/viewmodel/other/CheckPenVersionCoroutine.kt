/*
 * Picks a numeric type from the pen model's ordinal, trims the pen code when the ordinal is 2, and
 * makes one requestPenVersion call with liveData.
 */
package app.viewmodel.other

import androidx.lifecycle.MutableLiveData
import net.ellazo.RequestState
import com.welrora.xzwy.mvvm.model.VersionBean
import pen.PenModel
import app.viewmodel.other.OtherRepository

suspend fun OtherRepository.checkPenVersion(
    penCode: String,
    deviceType: PenModel,
    liveData: MutableLiveData<RequestState<VersionBean>>,
) {
    // Matching on ordinal ties each branch to PenModel's declaration order, so reordering its
    // constants changes which type is sent.
    when (deviceType.ordinal) {
        2 -> {
            val type: Int
            var result = penCode

            // The "B2-" prefix selects the type; the first three characters are dropped either way
            if (penCode.startsWith("B2-")) {
                type = 10
                result = penCode.substring(3)
            } else {
                type = 11
                result = penCode.substring(3)
            }


            // Example: "B2-0417" sends type 10 with "0417", and "Q5-0417" sends type 11 with
            // "0417".
            requestPenVersion(type, liveData, result)

        }

        4 -> {
            requestPenVersion(12, liveData, penCode)
        }

        else -> {
            requestPenVersion(13, liveData, penCode)
        }
    }
}
