package io.unico.sdk.capture

/** What a BooleanFilter maps to a Boolean. */
interface FilterSubject
