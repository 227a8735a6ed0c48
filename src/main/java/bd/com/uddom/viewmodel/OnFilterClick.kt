/*
 * Callback interface that receives a list of SingleFilterCriteria when a filter is applied.
 */
package bd.com.uddom.viewmodel

import bd.com.uddom.apis.endpoints.SingleFilterCriteria

interface OnFilterClick {

    fun atFilterClick(filterCriteria: List<SingleFilterCriteria>)

}
