package scanner

class FileScanner
