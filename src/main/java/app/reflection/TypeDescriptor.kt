package app.reflection

interface TypeDescriptor : Annotated
