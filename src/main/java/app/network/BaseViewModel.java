package app.network;

import b.q.w;

/**
 * Declares no members of its own; subclasses get only the superclass behaviour.
 */
public class BaseViewModel extends w {
}
