/*
 * Local stand-in for NewsAPI (https://newsapi.org/v2/), serving the path the app calls,
 * everything?q=&language=&apiKey=, in NewsAPI's JSON shape. It reads the articles in
 * articles.json of its data folder and keeps those whose title or description contains q and
 * whose language matches, newest first. A request without apiKey gets a 401. It also serves the
 * articles' images from the folder's images/, and points urlToImage at them.
 */
package stubs

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.File

class NewsServer(private val dataDir: File) : StubServer("news") {

    private val articles: List<Map<String, Any>> = Gson().fromJson(File(dataDir, "articles.json").readText(Charsets.UTF_8),
            object : TypeToken<List<Map<String, Any>>>() {}.type)

    override fun answer(path: String, query: Map<String, String>): Answer {
        if (path.startsWith("/images/")) {
            val image = File(dataDir, path.removePrefix("/"))
            return if (image.isFile) Answer(200, image.readBytes(), "image/png")
            else Answer(404, ByteArray(0), "text/plain")
        }
        if (path != "/everything") return error(404, "parameterInvalid", "No endpoint at $path.")
        if (query["apiKey"].isNullOrEmpty()) return error(401, "apiKeyMissing", "Your API key is missing.")
        val q = query["q"].orEmpty()
        val found = articles
                .filter { query["language"] == null || it["language"] == query["language"] }
                .filter { "${it["title"]}".contains(q, true) || "${it["description"]}".contains(q, true) }
                .sortedByDescending { it["publishedAt"] as String }
                .map { article ->
                    article.filterKeys { it != "language" && it != "image" } + ("urlToImage" to "${url}images/${article["image"]}")
                }
        return Answer(200, Gson().toJson(mapOf("status" to "ok", "totalResults" to found.size, "articles" to found))
                .toByteArray(Charsets.UTF_8))
    }

    private fun error(status: Int, code: String, message: String) = Answer(status,
            Gson().toJson(mapOf("status" to "error", "code" to code, "message" to message)).toByteArray(Charsets.UTF_8))
}
