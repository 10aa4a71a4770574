/*
 * Pairs a flag that says whether validation ran with the Guava ImmutableList of errors it found.
 * The constructor rejects a null list, so the other methods use it without null checks. equals
 * accepts any ExecutableValidationResult and compares both values, and hashCode combines them in
 * declaration order.
 */
package com.google.testing.junit.testparameterinjector;

import com.google.common.collect.ImmutableList;

final class AutoValue_ExecutableValidationResult extends ExecutableValidationResult {

  private final boolean wasValidated;

  private final ImmutableList<Throwable> validationErrors;

  AutoValue_ExecutableValidationResult(
      boolean wasValidated,
      ImmutableList<Throwable> validationErrors) {
    this.wasValidated = wasValidated;
    if (validationErrors == null) {
      throw new NullPointerException("Null validationErrors");
    }
    this.validationErrors = validationErrors;
  }

  @Override
  public boolean wasValidated() {
    return wasValidated;
  }

  @Override
  public ImmutableList<Throwable> validationErrors() {
    return validationErrors;
  }

  @Override
  public String toString() {
    return "ExecutableValidationResult{"
        + "wasValidated=" + wasValidated + ", "
        + "validationErrors=" + validationErrors
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ExecutableValidationResult) {
      ExecutableValidationResult that = (ExecutableValidationResult) o;
      return (this.wasValidated == that.wasValidated())
           && (this.validationErrors.equals(that.validationErrors()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Starts at 1 and multiplies by 1000003 before XORing in each field, with a distinct constant
    // for true and for false, so field order affects the result; it must stay in step with equals.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= wasValidated ? 1231 : 1237;
    h$ *= 1000003;
    h$ ^= validationErrors.hashCode();
    return h$;
  }

}
