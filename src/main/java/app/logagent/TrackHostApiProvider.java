/*
 * Exposes the shared TrackHostApi instance as an interface constant.
 */
package app.logagent;

public interface TrackHostApiProvider {
   TrackHostApi trackApi = TrackHostApi.instance;
}
