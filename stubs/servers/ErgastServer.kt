/*
 * Local stand-in for the Ergast F1 API (http://ergast.com/api/f1/), serving the three paths the
 * app calls: {season}.json, {season}/driverStandings.json and {season}/constructorStandings.json.
 * The bodies are built in Ergast's JSON shape (numbers as strings) from the tables in its data
 * folder: races, circuits, drivers, constructors and the standings after each round. Standings
 * are those of the season's latest round; a season without data gives empty lists.
 */
package stubs

import com.google.gson.Gson
import java.io.File

/**
 * Answers Ergast-shaped requests for a season's races, driver standings and constructor standings.
 * It builds them from tab-separated tables loaded once at construction. answer picks a table
 * builder by path, and each builder returns the list name, its contents and the row count that
 * fills total.
 */
class ErgastServer(dataDir: File) : StubServer("ergast") {

    private val races = table(File(dataDir, "races.tsv"))
    private val circuits = table(File(dataDir, "circuits.tsv")).associateBy { it["circuitId"] }
    private val drivers = table(File(dataDir, "drivers.tsv")).associateBy { it["driverId"] }
    private val constructors = table(File(dataDir, "constructors.tsv")).associateBy { it["constructorId"] }
    private val driverStandings = table(File(dataDir, "driver_standings.tsv"))
    private val constructorStandings = table(File(dataDir, "constructor_standings.tsv"))

    override fun answer(path: String, query: Map<String, String>): Answer {
        // Only a four-digit season matches, so "current" gives a 404 here, unlike Ergast, which
        // accepts it.
        val match = Regex("^/(\\d{4})(/driverStandings|/constructorStandings)?\\.json$").find(path)
                ?: return Answer(404, "Unable to select a season for $path".toByteArray(), "text/plain")
        val season = match.groupValues[1]
        val (tableName, table, total) = when (match.groupValues[2]) {
            "" -> raceTable(season)
            "/driverStandings" -> standingsTable(season, "DriverStandings", driverStandings) {
                mapOf("Driver" to drivers.getValue(it["driverId"]),
                        "Constructors" to listOf(constructors.getValue(it["constructorId"])))
            }
            else -> standingsTable(season, "ConstructorStandings", constructorStandings) {
                mapOf("Constructor" to constructors.getValue(it["constructorId"]))
            }
        }
        // limit and offset are fixed and the query is ignored, so every row is returned, unlike
        // Ergast, which pages results by limit and offset.
        val body = mapOf("MRData" to mapOf(
                "xmlns" to "http://ergast.com/mrd/1.4",
                "series" to "f1",
                "url" to "http://ergast.com/api/f1$path",
                "limit" to "30",
                "offset" to "0",
                "total" to total.toString(),
                tableName to table))
        return Answer(200, Gson().toJson(body).toByteArray(Charsets.UTF_8))
    }

    private fun raceTable(season: String): Triple<String, Map<String, Any>, Int> {
        val ofSeason = races.filter { it["season"] == season }.sortedBy { it["round"]!!.toInt() }.map { race ->
            val circuit = circuits.getValue(race["circuitId"])
            mapOf("season" to season, "round" to race["round"], "url" to race["url"], "raceName" to race["raceName"],
                    "Circuit" to mapOf("circuitId" to circuit["circuitId"], "url" to circuit["url"],
                            "circuitName" to circuit["circuitName"],
                            "Location" to mapOf("lat" to circuit["lat"], "long" to circuit["long"],
                                    "locality" to circuit["locality"], "country" to circuit["country"])),
                    "date" to race["date"], "time" to race["time"])
        }
        return Triple("RaceTable", mapOf("season" to season, "Races" to ofSeason), ofSeason.size)
    }

    private fun standingsTable(season: String, listName: String, rows: List<Map<String, String>>,
                               subject: (Map<String, String>) -> Map<String, Any>): Triple<String, Map<String, Any>, Int> {
        val ofSeason = rows.filter { it["season"] == season }
        val round = ofSeason.maxOfOrNull { it["round"]!!.toInt() }
                ?: return Triple("StandingsTable", mapOf("season" to season, "StandingsLists" to emptyList<Any>()), 0)
        val standings = ofSeason.filter { it["round"]!!.toInt() == round }.sortedBy { it["position"]!!.toInt() }.map {
            mapOf("position" to it["position"], "positionText" to it["position"], "points" to it["points"],
                    "wins" to it["wins"]) + subject(it)
        }
        return Triple("StandingsTable", mapOf("season" to season, "StandingsLists" to listOf(
                mapOf("season" to season, "round" to round.toString(), listName to standings))), standings.size)
    }

    /** A tab-separated table whose first line names the columns. */
    private fun table(file: File): List<Map<String, String>> {
        val lines = file.readLines(Charsets.UTF_8).filter { it.isNotBlank() }
        val columns = lines.first().split('\t')
        return lines.drop(1).map { line -> columns.zip(line.split('\t')).toMap() }
    }
}
