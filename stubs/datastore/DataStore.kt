// Stand-in for the DataStore interface of the project's androidx.datastore copy
// (app.datastore.DataStoreImpl implements it): updateData with a suspend transform.
package datastore

interface DataStore {
    suspend fun update(transform: suspend (Any?) -> Any?): Any?
}
