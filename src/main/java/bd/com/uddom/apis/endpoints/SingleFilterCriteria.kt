/*
 * Pairs a criterion ID with a mutable list of sub-criterion IDs; no Moshi adapter is generated for
 * it.
 */
package bd.com.uddom.apis.endpoints

import androidx.annotation.Keep

@Keep
data class SingleFilterCriteria(var criteriaID: Int, var subCriteriaIDs: MutableList<Int>)
