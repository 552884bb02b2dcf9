/*
 * Response body for a race schedule, with MRData carrying a RaceTable.
 */
package com.syrorix.formulaonecompetition.data.net.responses

import com.syrorix.formulaonecompetition.data.entities.RaceTable

class RacesResponse() : BaseResponse<RaceTable>()
