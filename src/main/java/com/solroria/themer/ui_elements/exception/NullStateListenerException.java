package com.solroria.themer.ui_elements.exception;

/**
 * The Class NullStateListenerException is thrown if an invoker tries to use a state listener for an ui element that is not defined.
 */
public class NullStateListenerException extends RuntimeException {
}
