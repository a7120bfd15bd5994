package com.talvitec.engine;

import java.util.concurrent.CompletableFuture;

/**
 * A result computed off the Swing thread; callers wait on it or chain on it.
 */
public class SwingFuture<T> extends CompletableFuture<T> {
}
