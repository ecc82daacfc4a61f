package app.status;

/** What a status change carries to its callback. */
public class StatusPayload {
}
