package h7

/** Detail of the meal task as MealTaskManager holds it; nothing reads it. */
class TaskDetail
