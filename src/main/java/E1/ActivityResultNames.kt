package E1

import androidx.activity.result.contract.ActivityResultContracts

// AndroidX Activity result contracts under the R8 names of package `E1`.

/**
 * The R8-merged contract class: [mergedClassId] 23 is `ActivityResultContracts.RequestPermission()`
 * (input: a permission name, output: whether it was granted). No other id is used.
 */
fun e_2(mergedClassId: Int): ActivityResultContracts.RequestPermission {
    require(mergedClassId == 23) { "e_2($mergedClassId): only 23 (RequestPermission) is known" }
    return ActivityResultContracts.RequestPermission()
}
