// Stand-in for the StartApp SDK's execution context (com.startapp.sdk.g.a_2): it takes what an action hands it.
package com.startapp.sdk.g;

public interface a_2 {
    void a(Object value);
}
