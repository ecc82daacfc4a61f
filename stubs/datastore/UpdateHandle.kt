// Stand-in for androidx.datastore's InitializerApi: runs one data update while migrating.
package datastore

interface UpdateHandle {
    suspend fun runUpdate(transform: suspend (Any?) -> Any?)
}
