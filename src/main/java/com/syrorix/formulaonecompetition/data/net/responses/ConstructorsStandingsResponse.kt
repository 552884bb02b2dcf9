/*
 * Response body for constructor standings, with MRData carrying a StandingsTable.
 */
package com.syrorix.formulaonecompetition.data.net.responses

import com.syrorix.formulaonecompetition.data.entities.StandingsTable

class ConstructorsStandingsResponse : BaseResponse<StandingsTable>()
