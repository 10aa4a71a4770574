/*
 * Bundles an annotation with the other annotations found beside it, the optional parameter class
 * and name, and the test class it belongs to. Guava Optional stands for an absent class or name,
 * so none of the five constructor arguments may be null, and each null check throws
 * NullPointerException naming its field. Only accessors and toString are declared here; this class
 * does not override equals or hashCode.
 */
package com.google.testing.junit.testparameterinjector;

import com.google.common.base.Optional;
import com.google.common.collect.ImmutableList;

import java.lang.annotation.Annotation;

final class AutoValue_TestParameterAnnotationMethodProcessor_AnnotationWithMetadata extends TestParameterAnnotationMethodProcessor.AnnotationWithMetadata {

  private final Annotation annotation;

  private final ImmutableList<Annotation> otherAnnotations;

  private final Optional<Class<?>> paramClass;

  private final Optional<String> paramName;

  private final Class<?> testClass;

  AutoValue_TestParameterAnnotationMethodProcessor_AnnotationWithMetadata(
      Annotation annotation,
      ImmutableList<Annotation> otherAnnotations,
      Optional<Class<?>> paramClass,
      Optional<String> paramName,
      Class<?> testClass) {
    // The checks run in declaration order, so when several arguments are null the message names
    // the first of them.
    if (annotation == null) {
      throw new NullPointerException("Null annotation");
    }
    this.annotation = annotation;
    if (otherAnnotations == null) {
      throw new NullPointerException("Null otherAnnotations");
    }
    this.otherAnnotations = otherAnnotations;
    if (paramClass == null) {
      throw new NullPointerException("Null paramClass");
    }
    this.paramClass = paramClass;
    if (paramName == null) {
      throw new NullPointerException("Null paramName");
    }
    this.paramName = paramName;
    if (testClass == null) {
      throw new NullPointerException("Null testClass");
    }
    this.testClass = testClass;
  }

  @Override
  Annotation annotation() {
    return annotation;
  }

  @Override
  ImmutableList<Annotation> otherAnnotations() {
    return otherAnnotations;
  }

  @Override
  Optional<Class<?>> paramClass() {
    return paramClass;
  }

  @Override
  Optional<String> paramName() {
    return paramName;
  }

  @Override
  Class<?> testClass() {
    return testClass;
  }

  @Override
  public String toString() {
    // Prints each field through its own toString, so an absent parameter name shows as
    // Optional.absent() rather than null.
    return "AnnotationWithMetadata{"
        + "annotation=" + annotation + ", "
        + "otherAnnotations=" + otherAnnotations + ", "
        + "paramClass=" + paramClass + ", "
        + "paramName=" + paramName + ", "
        + "testClass=" + testClass
        + "}";
  }

}
