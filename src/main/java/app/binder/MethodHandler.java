package app.binder;

/** Runs one method of a service object for ServiceStub: target is the service, args the call's arguments. */
public interface MethodHandler {
    Object call(Object target, Object[] args);
}
