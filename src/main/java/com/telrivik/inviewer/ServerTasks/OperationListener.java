package com.telrivik.inviewer.ServerTasks;

/** Receives the result of a serviceTasks call on the main thread. */
public interface OperationListener {
    /**
     * The argument is the JSONObject on success; the failure path gets the Exception.
     */
    void onRemoteCallComplete(Object jsonObject);

    void onRemoteErrorOccur(Object exception);
}
