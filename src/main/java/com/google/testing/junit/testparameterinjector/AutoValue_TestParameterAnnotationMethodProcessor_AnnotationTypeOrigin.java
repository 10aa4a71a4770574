/*
 * Pairs an annotation type with an Origin value for use as a value key, with equals and hashCode
 * comparing both fields. The constructor throws NullPointerException if either argument is null,
 * so equals and hashCode can dereference both fields without checks. No toString is declared in
 * this class.
 */
package com.google.testing.junit.testparameterinjector;

import java.lang.annotation.Annotation;

final class AutoValue_TestParameterAnnotationMethodProcessor_AnnotationTypeOrigin extends TestParameterAnnotationMethodProcessor.AnnotationTypeOrigin {

  /**
   * Explicit serialization version id; Java serialization checks it when reading a stored
   * instance, so changing it makes previously written forms unreadable.
   */
  private static final long serialVersionUID = 4909750539931241385L;

  private final Class<? extends Annotation> annotationType;

  private final TestParameterAnnotationMethodProcessor.Origin origin;

  AutoValue_TestParameterAnnotationMethodProcessor_AnnotationTypeOrigin(
      Class<? extends Annotation> annotationType,
      TestParameterAnnotationMethodProcessor.Origin origin) {
    if (annotationType == null) {
      throw new NullPointerException("Null annotationType");
    }
    this.annotationType = annotationType;
    if (origin == null) {
      throw new NullPointerException("Null origin");
    }
    this.origin = origin;
  }

  @Override
  Class<? extends Annotation> annotationType() {
    return annotationType;
  }

  @Override
  TestParameterAnnotationMethodProcessor.Origin origin() {
    return origin;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Any AnnotationTypeOrigin matches when both its annotation type and its origin equal this
    // one's.
    if (o instanceof TestParameterAnnotationMethodProcessor.AnnotationTypeOrigin) {
      TestParameterAnnotationMethodProcessor.AnnotationTypeOrigin that = (TestParameterAnnotationMethodProcessor.AnnotationTypeOrigin) o;
      return (this.annotationType.equals(that.annotationType()))
           && (this.origin.equals(that.origin()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= annotationType.hashCode();
    h$ *= 1000003;
    h$ ^= origin.hashCode();
    return h$;
  }

}
