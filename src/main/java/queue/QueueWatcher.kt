package queue

class QueueWatcher
