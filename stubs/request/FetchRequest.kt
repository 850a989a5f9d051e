// Stand-in for Glide's ModelLoader.LoadData and its DataFetcher (b = getDataSource).
package request

interface Fetcher {
    fun b(): Any?
}

class FetchRequest(val sourceKey: Any?, val fetcher: Fetcher)
